package solutions.lunalabs.hermes.model.imports;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One row of a cipher import sheet: the ciphers of a warehouse item at its manufacturer and
 * supplier, each with the company VAT number.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class WhItemCipherImport {

    private Long providedSeq;
    /**
     * Manufacturer and supplier each have their own cipher and VAT field. The two pairs are
     * independent, and either may be null.
     */
    private String manufacturerCipher;
    private String manufacturerVat;
    private String supplierCipher;
    private String supplierVat;
}
