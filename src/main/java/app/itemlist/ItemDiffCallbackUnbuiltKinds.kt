// Kinds of ItemDiffCallback that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Files construct ItemDiffCallback with kinds 0 (app/itemlist/ListConstants.java), 1 and 2 (autocomplete/PredictionAdapter*),
// 3 (app/messagecenter/MessageCenterDefaults.java), 5 (app/savedlocations/list/LocationListDefaults.java), 6 and 7
// (SavedLocationAdapter) and 9 (app/viewmodel/dalnora/DefaultValues.java). Kind 4's areContentsTheSame branch needs
// ByteItem.mimeType/thumbnail/content, which ByteItem has not.
package app.itemlist

import app.sound.ByteItem

// From ItemDiffCallback.areContentsTheSame's when (kind):
            4 -> {
                oldItem as ByteItem
                newItem as ByteItem
                // Thumbnail and content are compared by array size only. Equal-length arrays with
                // different bytes count as unchanged.
                return oldItem.id == newItem.id &&
                    oldItem.mimeType == newItem.mimeType &&
                    oldItem.thumbnail?.size == newItem.thumbnail?.size &&
                    oldItem.content.size == newItem.content.size
            }
