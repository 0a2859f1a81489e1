// Kinds of MainScreenCallback that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by Q6 (session 6, wave Q) from app/mainscreen/MainScreenCallback.kt: case 0's branch for ToolbarAction ordinal 2
// (toolbar.ToolbarAction.OPEN_SCREEN). No file sends OPEN_SCREEN (the toolbar holder androidx.recyclerview.widget.r1_2 sends
// only REFERRAL), and screens.ToolbarActionActivity exists nowhere; case 0's `else` now covers the ordinal.

package app.mainscreen

// Import this branch uses in MainScreenCallback.kt:
import screens.ToolbarActionActivity

                    2 -> {
                        activity.startActivity(Intent(activity, ToolbarActionActivity::class.java))
                    }
