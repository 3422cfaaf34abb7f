/*
 * Checks WalkSequence over a file tree, where each entry comes after its children and the root
 * comes last, and over a plain file, which yields only that file; it also maps a given sequence
 * and generates values from a seed.
 */
package filewalk

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalkSequenceTest {
    @Test
    fun fileTreeIsWalkedBottomUpAndAPlainFileYieldsItself() {
        val root = Files.createTempDirectory("walk").toFile()
        val sub = File(root, "sub").apply { mkdir() }
        val leaf = File(sub, "leaf.txt").apply { writeText("x") }
        val walked = WalkSequence(root).toList()
        assertEquals(setOf(root, sub, leaf), walked.toSet())
        assertTrue(walked.indexOf(leaf) < walked.indexOf(sub))
        assertEquals(root, walked.last())
        assertEquals(listOf(leaf), WalkSequence(leaf).toList())
        root.deleteRecursively()
    }

    @Test
    fun transformedAndGeneratedSequences() {
        assertEquals(listOf(2, 4, 6), WalkSequence(sequenceOf(1, 2, 3)) { (it as Int) * 2 }.toList())
        // Traced: 1, then 2, 4 and 8; at 8 the takeIf fails, the step returns null and the
        // sequence ends.
        assertEquals(listOf(1, 2, 4, 8), WalkSequence({ 1 }) { n -> (n as Int).takeIf { it < 8 }?.times(2) }.toList())
    }
}
