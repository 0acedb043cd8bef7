/*
 * Builds an Appendable from an append response with the DslFactory highlight append-info builder.
 * HighlightRequestMapper supplies the request, and the response path serves as the id.
 */
package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.highlight.HighlightRequestMapper
import app.highlight2.HighlightRequestResponse
import fr.talviren.domain.models.Appendable

class HighlightAppendInfoMapper(
    private val highlightRequestMapper: HighlightRequestMapper,
    private val modelsFactory: ModelsFactory
)  {

    fun toHighlight(response: HighlightRequestResponse.AppendResponse) : Appendable {
        return modelsFactory.highlightAppendInfo {
                setRequest(response) { highlightRequestMapper.map(response) }
                setId(response) {
                    response.path
                }
            }
            .build()
    }


}
