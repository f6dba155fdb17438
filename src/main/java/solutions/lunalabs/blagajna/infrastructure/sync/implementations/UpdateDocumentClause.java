/*
 * Reuses UpdateCodeListItem for document clauses, identifying them only by the DOCUMENT_CLAUSE
 * code list type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

public class UpdateDocumentClause extends UpdateCodeListItem<DocumentClauseDto> {

    public UpdateDocumentClause(DocumentClauseDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.DOCUMENT_CLAUSE;
    }
}
