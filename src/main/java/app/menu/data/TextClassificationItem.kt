package app.menu.data

import android.view.textclassifier.TextClassification

/**
 * A menu entry for a classified span of text (a phone number, an address, a link...). A negative
 * [actionIndex] stands for the classification's own label, icon and intent; otherwise the entry is
 * the classification's action at that index.
 */
class TextClassificationItem(
    key: Any,
    val classification: TextClassification,
    val actionIndex: Int,
) : TextMenuComponent(key)
