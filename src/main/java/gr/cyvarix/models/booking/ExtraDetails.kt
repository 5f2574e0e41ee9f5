/*
 * Serializable name, description, type and value strings for one booking extra, all nullable.
 */
package gr.cyvarix.models.booking

import java.io.Serializable

class ExtraDetails : Serializable {
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var value: String? = null
}
