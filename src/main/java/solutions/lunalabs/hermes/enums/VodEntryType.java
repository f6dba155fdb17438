/*
 * Maps each entry type constant to an exact string value and converts in both directions: getValue
 * and toString turn a constant into its string, and fromValue finds the constant for a string. The
 * strings use mixed casing and do not always match the upper-case constant names, so name() and
 * valueOf cannot replace getValue and fromValue. fromValue checks every constant in declaration
 * order with equals. Matching is therefore exact and case-sensitive, and the method returns null
 * instead of throwing when nothing matches.
 */
package solutions.lunalabs.hermes.enums;

public enum VodEntryType {
    /**
     * A value is not always the constant name with different casing:
     * OSNOVA_SPLOSNA_STOPNJA_DRUGA_OS maps to Osnova_splosna_stopnja_drugaOS, which drops an
     * underscore. Any new constant needs a value that no other constant uses, because fromValue
     * returns the first match in declaration order and would never reach a later duplicate.
     */
    ZNESEK_Z_DDV("Znesek_z_ddv"),
    OSNOVA_SPLOSNA_STOPNJA("Osnova_splosna_stopnja"),
    OSNOVA_SPLOSNA_STOPNJA_NEPREM("Osnova_splosna_stopnja_neprem"),
    OSNOVA_SPLOSNA_STOPNJA_DRUGA_OS("Osnova_splosna_stopnja_drugaOS"),
    OSNOVA_ZNIZANA_STOPNJA("Osnova_znizana_stopnja"),
    OSNOVA_POSEBNA_ZNIZANA_STOPNJA("Osnova_posebna_znizana_stopnja"),
    OSNOVA_PAVSALNA_STOPNJA("Osnova_pavsalna_stopnja"),
    NEOBDAVCEN_PROMET_S_PRAVICO_DO_ODBITKA("Neobdavcen_promet_s_pravico_do_odbitka"),
    OPROSCEN_PROMET_BREZ_PRAVICE_DO_ODBITKA("Oproscen_promet_brez_pravice_do_odbitka"),
    OPROSCENO("Oprosceno"),
    OPROSCEN_PROMET_PRODAJA_NA_DALJAVO("Oproscen_promet_prodaja_na_daljavo"),
    OPROSCEN_PROMET_TRISTRANSKA_DOBAVA("Oproscen_promet_tristranska_dobava"),
    OPROSCEN_PROMET_IZVOZ_BLAGA("Oproscen_promet_izvoz_blaga"),
    OPROSCEN_PROMET_MONTAZA_V_EU("Oproscen_promet_montaza_v_EU"),
    OPROSCEN_PROMET_STORITEV_EU("Oproscen_promet_storitev_EU"),
    OPROSCEN_PROMET_DOBAVE_V_EU("Oproscen_promet_dobave_v_EU"),
    DRUGE_OPROSTITVE("Druge_oprostitve"),
    CARINSKI_POSTOPEK_42("Carinski_postopek_42"),
    OSNOVA_SPLOSNA_STOP_BLAGO("Osnova_splosna_stop_blago"),
    OSNOVA_ZNIZANA_STOP_BLAGO("Osnova_znizana_stop_blago"),
    OSNOVA_POSEBNA_ZNIZANA_STOP_BLAGO("Osnova_posebna_znizana_stop_blago"),
    OSNOVA_SPLOSNA_STOP_BLAGO_NEODB("Osnova_splosna_stop_blago_neodb"),
    OSNOVA_ZNIZANA_STOP_BLAGO_NEODB("Osnova_znizana_stop_blago_neodb"),
    OSNOVA_POSEBNA_ZNIZANA_STOP_BLAGO_NEODB("Osnova_posebna_znizana_stop_blago_neodb"),
    OSNOVA_SPLOSNA_STOP_STORITEV("Osnova_splosna_stop_storitev"),
    OSNOVA_ZNIZANA_STOP_STORITEV("Osnova_znizana_stop_storitev"),
    OSNOVA_POSEBNA_ZNIZANA_STOP_STORITEV("Osnova_posebna_znizana_stop_storitev"),
    OSNOVA_SPLOSNA_STOP_STORITEV_NEODB("Osnova_splosna_stop_storitev_neodb"),
    OSNOVA_ZNIZANA_STOP_STORITEV_NEODB("Osnova_znizana_stop_storitev_neodb"),
    OSNOVA_POSEBNA_ZNIZANA_STOP_STORITEV_NEODB("Osnova_posebna_znizana_stop_storitev_neodb"),
    OSNOVA_SPLOSNA_STOP_UVOZ_BLAGO("Osnova_splosna_stop_uvoz_blago"),
    OSNOVA_ZNIZANA_STOP_UVOZ_BLAGO("Osnova_znizana_stop_uvoz_blago"),
    OSNOVA_POSEBNA_ZNIZANA_STOP_UVOZ_BLAGO("Osnova_posebna_znizana_stop_uvoz_blago"),
    OSNOVA_SPLOSNA_STOP_UVOZ_BLAGO_NEODB("Osnova_splosna_stop_uvoz_blago_neodb"),
    OSNOVA_ZNIZANA_STOP_UVOZ_BLAGO_NEODB("Osnova_znizana_stop_uvoz_blago_neodb"),
    OSNOVA_POSEBNA_ZNIZANA_STOP_UVOZ_BLAGO_NEODB("Osnova_posebna_znizana_stop_uvoz_blago_neodb"),
    OSNOVA_SPLOSNA_STOP_76A_CLEN("Osnova_splosna_stop_76a_clen"),
    OSNOVA_ZNIZANA_STOP_76A_CLEN("Osnova_znizana_stop_76a_clen"),
    OSNOVA_SPLOSNA_STOP_76A_CLEN_NEODB("Osnova_splosna_stop_76a_clen_neodb"),
    OSNOVA_ZNIZANA_STOP_76A_CLEN_NEODB("Osnova_znizana_stop_76a_clen_neodb"),
    OSNOVA_PRIDOBITVE_TRISTRANSKE("Osnova_pridobitve_tristranske"),
    NE_GRE_V_KNJIGO("Ne_gre_v_knjigo"),
    DDV_SPLOSNA_STOPNJA("DDV_splosna_stopnja"),
    DDV_ZNIZANA_STOPNJA("DDV_znizana_stopnja"),
    DDV_PAVSALNA_STOPNJA("DDV_pavsalna_stopnja"),
    DDV_POSEBNA_ZNIZANA_STOPNJA("DDV_posebna_znizana_stopnja"),
    DDV_SPLOSNA_STOPNJA_NEODB("DDV_splosna_stopnja_neodb"),
    DDV_ZNIZANA_STOPNJA_NEODB("DDV_znizana_stopnja_neodb"),
    DDV_PAVSALNA_STOPNJA_NEODB("DDV_pavsalna_stopnja_neodb"),
    DDV_POSEBNA_ZNIZANA_STOPNJA_NEOBD("DDV_posebna_znizana_stopnja_neobd"),
    DDV_SPLOSNA_STOP_SAMOOBD_STORITEV("DDV_splosna_stop_samoobd_storitev"),
    DDV_ZNIZANA_STOP_SAMOOBD_STORITEV("DDV_znizana_stop_samoobd_storitev"),
    DDV_POSEBNA_ZNIZANA_STOP_SAMOOBD_STORITEV("DDV_posebna_znizana_stop_samoobd_storitev"),
    DDV_SPLOSNA_STOP_SAMOOBD_STORITEV_NEODB("DDV_splosna_stop_samoobd_storitev_neodb"),
    DDV_ZNIZANA_STOP_SAMOOBD_STORITEV_NEODB("DDV_znizana_stop_samoobd_storitev_neodb"),
    DDV_POSEBNA_ZNIZANA_STOP_SAMOOBD_STORITEV_NEODB("DDV_posebna_znizana_stop_samoobd_storitev_neodb"),
    DDV_SPLOSNA_STOP_SAMOOBD_STORITEV_OBRAC("DDV_splosna_stop_samoobd_storitev_obrac"),
    DDV_ZNIZANA_STOP_SAMOOBD_STORITEV_OBRAC("DDV_znizana_stop_samoobd_storitev_obrac"),
    DDV_POSEBNA_ZNIZANA_STOP_SAMOOBD_STORITEV_OBRAC("DDV_posebna_znizana_stop_samoobd_storitev_obrac"),
    DDV_SPLOSNA_STOP_SAMOOBD_BLAGO("DDV_splosna_stop_samoobd_blago"),
    DDV_ZNIZANA_STOP_SAMOOBD_BLAGO("DDV_znizana_stop_samoobd_blago"),
    DDV_POSEBNA_ZNIZANA_STOP_SAMOOBD_BLAGO("DDV_posebna_znizana_stop_samoobd_blago"),
    DDV_SPLOSNA_STOP_SAMOOBD_BLAGO_NEODB("DDV_splosna_stop_samoobd_blago_neodb"),
    DDV_ZNIZANA_STOP_SAMOOBD_BLAGO_NEODB("DDV_znizana_stop_samoobd_blago_neodb"),
    DDV_POSEBNA_ZNIZANA_STOP_SAMOOBD_BLAGO_NEODB("DDV_posebna_znizana_stop_samoobd_blago_neodb"),
    DDV_SPLOSNA_STOP_SAMOOBD_BLAGO_OBRAC("DDV_splosna_stop_samoobd_blago_obrac"),
    DDV_ZNIZANA_STOP_SAMOOBD_BLAGO_OBRAC("DDV_znizana_stop_samoobd_blago_obrac"),
    DDV_POSEBNA_ZNIZANA_STOP_SAMOOBD_BLAGO_OBRAC("DDV_posebna_znizana_stop_samoobd_blago_obrac"),
    DDV_SPLOSNA_STOP_UVOZ_BLAGO("DDV_splosna_stop_uvoz_blago"),
    DDV_ZNIZANA_STOP_UVOZ_BLAGO("DDV_znizana_stop_uvoz_blago"),
    DDV_POSEBNA_ZNIZANA_STOP_UVOZ_BLAGO("DDV_posebna_znizana_stop_uvoz_blago"),
    DDV_SPLOSNA_STOP_UVOZ_BLAGO_NEODB("DDV_splosna_stop_uvoz_blago_neodb"),
    DDV_ZNIZANA_STOP_UVOZ_BLAGO_NEODB("DDV_znizana_stop_uvoz_blago_neodb"),
    DDV_POSEBNA_ZNIZANA_STOP_UVOZ_BLAGO_NEODB("DDV_posebna_znizana_stop_uvoz_blago_neodb"),
    DDV_SPLOSNA_STOP_UVOZ_BLAGO_OBRAC("DDV_splosna_stop_uvoz_blago_obrac"),
    DDV_ZNIZANA_STOP_UVOZ_BLAGO_OBRAC("DDV_znizana_stop_uvoz_blago_obrac"),
    DDV_POSEBNA_ZNIZANA_STOP_UVOZ_BLAGO_OBRAC("DDV_posebna_znizana_stop_uvoz_blago_obrac"),
    DDV_SPLOSNA_STOP_SAMOOBD_76A_CLEN("DDV_splosna_stop_samoobd_76a_clen"),
    DDV_ZNIZANA_STOP_SAMOOBD_76A_CLEN("DDV_znizana_stop_samoobd_76a_clen"),
    DDV_SPLOSNA_STOP_SAMOOBD_76A_CLEN_NEODB("DDV_splosna_stop_samoobd_76a_clen_neodb"),
    DDV_ZNIZANA_STOP_SAMOOBD_76A_CLEN_NEODB("DDV_znizana_stop_samoobd_76a_clen_neodb"),
    DDV_SPLOSNA_STOP_SAMOOBD_76A_CLEN_OBRAC("DDV_splosna_stop_samoobd_76a_clen_obrac"),
    DDV_ZNIZANA_STOP_SAMOOBD_76A_CLEN_OBRAC("DDV_znizana_stop_samoobd_76a_clen_obrac");

    /**
     * The exact external string for this constant. The constructor sets it once and it is final,
     * so getValue, toString and fromValue all see the same text.
     */
    private final String value;

    VodEntryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Because this returns value instead of the constant name, string concatenation,
     * String.valueOf and logging print Znesek_z_ddv rather than ZNESEK_Z_DDV. Code that needs the
     * Java name must call name(). Passing toString() to valueOf does not round-trip; use
     * fromValue.
     */
    @Override
    public String toString() {
        return value;
    }

    /**
     * The reverse of getValue. Callers get null both for null input and for any unknown string.
     * For example, fromValue("znesek_z_ddv") returns null because the comparison is
     * case-sensitive, while fromValue("Znesek_z_ddv") returns ZNESEK_Z_DDV.
     */
    public static VodEntryType fromValue(String value) {
        // Returning early on null keeps the loop from calling equals with a null argument, which
        // would never match anyway.
        if (value == null) {
            return null;
        }
        // A linear scan over values(), which copies the constants array on every call, so each
        // lookup costs time in proportion to the number of constants.
        for (VodEntryType type : VodEntryType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        // An unmatched string yields null rather than the IllegalArgumentException that valueOf
        // would throw.
        return null;
    }
}
