/*
 * Carries a single nullable integer under the capitalized property name EditorsChoiceWidgetId.
 */
package org.pritetix.audio.model

data class CustomJson (
    val EditorsChoiceWidgetId: Int?
)
