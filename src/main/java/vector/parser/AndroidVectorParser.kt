/*
 * Reads float attributes for a vector from a TypedArray, but only when the XML parser's current
 * element declares the named attribute. It merges each array's changing-configuration bits into
 * config. equals and hashCode use only the parser and config, so pathBuffer does not affect
 * equality.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.compose.ui.graphics.vector.PathParser
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.TypedArrayUtils as XmlAttributes

class AndroidVectorParser(xmlParser: XmlResourceParser) {

    val xmlParser: XmlPullParser = xmlParser

    var config: Int = 0

    val pathBuffer: PathParser = PathParser()

    fun getNamedFloat(array: TypedArray, name: String, index: Int, default: Float): Float {
        // hasAttribute checks the parser's current element, so the parser must still be on the
        // element the TypedArray was obtained for.
        val value = if (XmlAttributes.hasAttribute(xmlParser, name)) {
            array.getFloat(index, default)
        } else {
            default
        }

        // The bits are merged even when the default is returned.
        addConfigChanges(array.changingConfigurations)
        return value
    }

    fun addConfigChanges(changes: Int) {
        // Bits are only added, never cleared: 0x1 then 0x4 gives 0x5.
        config = config or changes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int {
        // This combines the same two fields equals compares, so equal objects hash alike.
        return xmlParser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
