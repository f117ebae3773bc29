/*
 * Checks the JSON form of Document and Line: a round trip keeps their fields, and fields left at
 * their defaults are restored on decode. It also checks that decoding refuses a TransResult
 * missing a required field.
 */
package cn.dortaza.mpp.model

import cn.dortaza.mpp.model.baidu.TransResult
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DocumentSerializationTest {

    @Test
    fun documentWithLinesRoundTrips() {
        val doc = Document("d1", "img.png", "Title", 11L, 22L, 0, "u1")
        doc.lines = listOf(Line("l1").apply { words = "Hello world"; sort = 1.0; docId = "d1" },
            Line("l2").apply { words = "Second"; lang = "en"; modifyTime = 5L })
        val text = Json.encodeToString(doc)
        // Defaults are left out of the wire form, under the serial names.
        assertFalse(text.contains("\"lang\":\"auto\""))
        val back = Json.decodeFromString<Document>(text)
        assertEquals(doc.id, back.id)
        assertEquals(doc.title, back.title)
        assertEquals(doc.createTime, back.createTime)
        assertEquals(doc.lines, back.lines)
        assertEquals(listOf("Hello world", "Second"), back.lines.map { it.words })
        assertEquals(listOf("auto", "en"), back.lines.map { it.lang })
        assertEquals(5L, back.lines[1].modifyTime)
    }

    @Test(expected = MissingFieldException::class)
    fun missingRequiredFieldIsRefused() {
        // Each element has only "dst", so decoding throws for the missing required field before
        // any list is returned.
        Json.decodeFromString<List<TransResult>>("[{\"dst\":\"hola\"}]")
    }
}
