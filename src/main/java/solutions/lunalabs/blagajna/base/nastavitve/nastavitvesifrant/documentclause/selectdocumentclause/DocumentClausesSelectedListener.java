/*
 * Callback that receives the list of document clauses chosen in a selection view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.selectdocumentclause;

import java.util.List;

import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

public interface DocumentClausesSelectedListener {

    void selected(List<DocumentClauseDto> documentClause);
}
