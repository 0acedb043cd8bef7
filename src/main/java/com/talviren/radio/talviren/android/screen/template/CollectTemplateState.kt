/*
 * Passes each templateState emission to the fragment; because it returns Nothing, it can end only
 * by cancellation or by throwing.
 */
package com.talviren.radio.talviren.android.screen.template

private suspend fun collectTemplateState(fragment: TemplateFragment): Nothing = fragment.templateViewModel.templateState
    .collect(collector = TemplateRenderCollector(fragment = fragment))
