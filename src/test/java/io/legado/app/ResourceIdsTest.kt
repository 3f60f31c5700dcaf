/*
 * Compares every resource id in the listed libraries' R classes with the same-named field in
 * io.legado.app.R, through reflection. It also pins one id and the total number of fields checked.
 */
package io.legado.app

import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceIdsTest {

    /**
     * The R classes of the first commit are hand-written: aapt must give each of their resources
     * the same id.
     */
    @Test
    fun handWrittenIdsAgreeWithAapt() {
        val libs = listOf("com.pn.bookroomlib", "com.pn.pncommonlib", "androidx.lifecycle.ktx",
            "androidx.lifecycle.viewmodel.ktx", "androidx.savedstate.ktx", "androidx.cardview", "com.pn.thirdpartlib")
        var checked = 0
        for (lib in libs) {
            for (type in Class.forName("$lib.R").declaredClasses) {
                // styleable holds int[] fields that getInt cannot read, so it is skipped along
                // with attr.
                if (type.simpleName == "attr" || type.simpleName == "styleable") continue
                // Each nested R type is matched by simple name, and getField throws if the app's R
                // lacks a field, so a missing resource fails as loudly as a different id.
                val app = Class.forName("io.legado.app.R$" + type.simpleName)
                for (field in type.declaredFields) {
                    assertEquals("$lib ${type.simpleName}.${field.name}",
                        field.getInt(null), app.getField(field.name).getInt(null))
                    checked++
                }
            }
        }
        // The xml id is asserted as an exact value rather than compared with a library R.
        assertEquals(2132017156, R.xml.pn_paths)
        // The total pins how many fields were compared, so adding or removing a resource in any
        // listed R class changes it.
        assertEquals(49, checked)
    }
}
