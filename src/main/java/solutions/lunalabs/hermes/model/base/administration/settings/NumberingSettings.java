/*
 * Getter and setter contract for numbering fields, shaped so a Lombok @Getter/@Setter class with
 * fields of these names and types implements it.
 */
package solutions.lunalabs.hermes.model.base.administration.settings;

/**
 * Settings that decide how document numbers are built (see StringUtils.getEntityNumber).
 */
public interface NumberingSettings {

    String getNumberingPrefix();

    void setNumberingPrefix(String numberingPrefix);

    String getNumberingSuffix();

    void setNumberingSuffix(String numberingSuffix);

    String getNumberingDelimiter();

    void setNumberingDelimiter(String numberingDelimiter);

    /**
     * With a primitive boolean field Lombok would generate isNumberingShowYearLast instead, which
     * does not satisfy this getter.
     */
    Boolean getNumberingShowYearLast();

    void setNumberingShowYearLast(Boolean numberingShowYearLast);

    Integer getNumberingSeqMinPlaces();

    void setNumberingSeqMinPlaces(Integer numberingSeqMinPlaces);
}
