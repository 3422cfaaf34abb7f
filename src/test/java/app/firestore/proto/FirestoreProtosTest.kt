/*
 * Round-trips hand-built protobuf messages through their bytes and checks the fields that read
 * back. The messages are a document's field map holding strings, numbers and an array value, a
 * target change inside a write response, and an index field with its order. The test also writes a
 * commit response byte by byte with CodedOutputStream, including an unknown field, parses it, and
 * checks that a truncated copy is rejected.
 */
package app.firestore.proto

import com.google.firestore.admin.v1.`Index$IndexField$Order`
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import firestore.index.Index
import firestore.index.IndexField
import firestore.index.IndexFieldBuilder
import firestore.index.IndexBuilder
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FirestoreProtosTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T : MessageLite> roundTrip(message: T): T = message.parserForType.parseFrom(message.toByteArray()) as T

    @Test
    fun aDocumentsFieldsMapIntoTheProtosAndBack() {
        val tags = ItemsMessage.newBuilder().apply {
            addItems(FieldValue.newBuilder().setStringValue("red").build())
            addAllItems(listOf(FieldValue.newBuilder().setIntegerValue(7).build(), FieldValue.newBuilder().setBooleanValue(true).build()))
            // The array ends with three items in order (a string, an integer and a boolean) and an
            // item limit of 3.
            setItemLimit(3)
        }
        val document = (FieldMapHolder.getDefaultInstance().toBuilder() as FieldMapBuilder).apply {
            putField("title", FieldValue.newBuilder().setStringValue("Night drive").build())
            putField("plays", FieldValue.newBuilder().setIntegerValue(12).build())
            putField("rating", FieldValue.newBuilder().setDoubleValue(4.5).build())
            putField("tags", FieldValue.newBuilder().setArrayValue(tags.build() as ItemsMessage).build())
            // A second put under "title" replaces the first value, so the map keeps four keys and
            // holds the later string.
            putField("title", FieldValue.newBuilder().setStringValue("Night drive, live").build())
            setValue(DocumentValue.getDefaultInstance())
        }.build() as FieldMapHolder

        val back = roundTrip(document).fieldsMap
        assertEquals(setOf("title", "plays", "rating", "tags"), back.keys)
        assertEquals("Night drive, live", back.getValue("title").stringValue)
        assertEquals(12L, back.getValue("plays").integerValue)
        assertEquals(4.5, back.getValue("rating").doubleValue, 0.0)
        val items = back.getValue("tags").arrayValue
        assertEquals(FieldValue.ARRAY_VALUE_FIELD_NUMBER, back.getValue("tags").valueTypeCase)
        // Only the first item holds a string; the integer and boolean items return the proto
        // default "" from stringValue.
        assertEquals(listOf("red", "", ""), items.itemsList.map { it.stringValue })
        assertEquals(7L, items.getItems(1).integerValue)
        assertEquals(true, items.getItems(2).booleanValue)
        assertEquals(3, items.itemLimit)
        // A builder's later change leaves a message already built as it was.
        assertEquals(3, tags.itemsList.size)
        tags.addItems(FieldValue.getDefaultInstance())
        assertEquals(3, items.itemsCount)
    }

    @Test
    fun targetsIndexesAndCommitsRoundTrip() {
        // Builders are taken from default instances with toBuilder() and cast to the builder types
        // that carry the setters.
        val target = (TargetChange.getDefaultInstance().toBuilder() as DocumentChangeBuilder).apply {
            setResponsePath((NamePath.getDefaultInstance().toBuilder() as NameBuilder).apply { setName("projects/p/databases/(default)/documents/songs") })
            setQueryValue((ValueList.getDefaultInstance().toBuilder() as ValueListBuilder).apply { addAllValues(listOf("a", "b")); setEnabled(true) })
        }.build() as TargetChange
        val response = (WriteResponse.getDefaultInstance().toBuilder() as WriteResponseBuilder).apply {
            // setCommitTime takes the TargetChange built above, and the read-back checks it
            // through commitTime.
            setCommitTime(target)
            addAllWriteResults(arrayListOf(WriteResult.getDefaultInstance(), WriteResult.getDefaultInstance()))
        }.build() as WriteResponse
        val back = roundTrip(response)
        assertEquals("projects/p/databases/(default)/documents/songs", back.commitTime.responsePath.name)
        assertEquals(listOf("a", "b"), back.commitTime.queryValue.valuesList)
        assertEquals(true, back.commitTime.queryValue.enabled)
        assertEquals(2, back.writeResultsCount)

        val index = (Index.getDefaultInstance().toBuilder() as IndexBuilder).apply {
            addFields((IndexField.getDefaultInstance().toBuilder() as IndexFieldBuilder).apply {
                setFieldPath("plays"); setOrder(`Index$IndexField$Order`.DESCENDING)
            })
        }.build() as Index
        assertEquals("plays", roundTrip(index).getFields(0).fieldPath)
        // DESCENDING is stored and read back as enum number 2.
        assertEquals(2, roundTrip(index).getFields(0).orderValue)

        // A commit's answer as the server sends it: two write results and the commit time.
        val bytes = ByteArrayOutputStream().also { out ->
            CodedOutputStream.newInstance(out).apply {
                // Field 1 written twice forms a repeated field of two write results.
                writeMessage(1, WriteResult.getDefaultInstance()); writeMessage(1, WriteResult.getDefaultInstance())
                writeMessage(2, (com.google.protobuf.u0_2.i().toBuilder() as com.google.protobuf.e_2).build() as MessageLite)
                // Field 99 is not a CommitResponse field; the parser accepts it as an unknown
                // field instead of failing.
                writeInt64(99, 5L)
                flush()
            }
        }.toByteArray()
        val commit = CommitResponse.getDefaultInstance().parserForType.parseFrom(bytes) as CommitResponse
        assertEquals(2, commit.writeResultsCount)
        assertEquals(0L, commit.commitTime.seconds)
        // Cutting the last byte removes the one-byte value 5 after field 99's tag, so parsing
        // fails on the truncated input.
        assertThrows(InvalidProtocolBufferException::class.java) {
            CommitResponse.getDefaultInstance().parserForType.parseFrom(bytes.copyOf(bytes.size - 1))
        }
    }
}
