/*
 * Searches the document-clause code list by tying the shared code-list search base to the document
 * clause type, with an optional search text and an active-only flag; the second base argument is
 * always passed as null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

/**
 * Syncer for searching for document clauses
 */

public class SearchDocumentClauses extends SearchCodeLists<DocumentClauseDto> {

    /**
     * Passes no search text and true for the active-only flag, so the default lookup covers active
     * clauses only.
     */
    public SearchDocumentClauses(){
        super(null, null, true);
    }

    public SearchDocumentClauses(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }


    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.DOCUMENT_CLAUSE;
    }
}
