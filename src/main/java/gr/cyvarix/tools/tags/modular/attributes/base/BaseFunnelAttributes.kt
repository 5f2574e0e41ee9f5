/*
 * Abstract attribute set adding a mutable log type and an optional amount.
 */
package gr.cyvarix.tools.tags.modular.attributes.base

abstract class BaseFunnelAttributes : BaseAttributes() {
	abstract var logType: Int
	abstract val amount: Double?
}
