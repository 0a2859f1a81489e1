/*
 * Bundles text, its selection and the platform's classification of that text.
 */
package text.classification

import android.view.textclassifier.TextClassification
import app.misc.GeoUtils

data class TextClassificationResult(
    val text: CharSequence,
    val selection: GeoUtils,
    val textClassification: TextClassification
)
