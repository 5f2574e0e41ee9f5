/*
 * Lists three kinds of information as constants with no behaviour of their own.
 */
package gr.cyvarix.configurations.enums;

public enum InformationType {
    privacyPolicy, termOfUse, contactDetails
}
