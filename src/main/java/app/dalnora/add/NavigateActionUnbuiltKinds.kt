// Kinds of NavigateAction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// NavigateAction is constructed with actions 0, 1 and 2 only in app/dalnora/add/AddNavGraph.kt (addNavGraph) and 3 and 4
// in AddNavHostContent.kt (addSubprocessDestinations); no file calls either function. Actions 0 and 1 need the Item and
// LinkRoute routes and app.links.LinkTarget.Default, which exist nowhere.
package app.dalnora.add

import app.links.LinkTarget

// From NavigateAction.invoke's when (action):
            0 -> navController.popBackStack(Item::class, inclusive = false)
            // Pushes LinkRoute for the default link target's path.
            1 -> navController.navigate(LinkRoute(LinkTarget.Default.path))
