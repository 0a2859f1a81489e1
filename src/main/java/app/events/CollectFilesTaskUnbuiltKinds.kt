// Kinds of CollectFilesTask that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.events

import app.events3.EventRouter

// From CollectFilesTask.invoke:
            else -> source.flow.collect(EventRouter(holder, 2))
