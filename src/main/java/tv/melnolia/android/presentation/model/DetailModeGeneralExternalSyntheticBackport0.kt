/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package tv.melnolia.android.presentation.model

class DetailModeGeneralExternalSyntheticBackport0
