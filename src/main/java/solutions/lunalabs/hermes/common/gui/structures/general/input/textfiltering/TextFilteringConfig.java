package solutions.lunalabs.hermes.common.gui.structures.general.input.textfiltering;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Konfiguracja fitrowania tekstu w zależności od typu pola
 * Możliwa konfiguracja:
 * <br> - czy tekst może zawierać certynle/dziesiętne (floaty)
 * <br> - czy tekst może zawierać wartości ujemne
 * <br> - czy tekst może zawierać tylko liczby całkowite
 * <br> - czy tekst może zawierać określone znaki
 * <br> - zakres przyjmowanych wartości
 * <br> - maksymalna długość tekstu
 * <br><br>
 * TextFilteringListener udostępnia gettery/settery tej konfiguracji
 */
@AllArgsConstructor
@Builder(toBuilder = true)
@NoArgsConstructor
public class TextFilteringConfig {
    // INPUT NUMBERS
    @Setter @Getter @Builder.Default
    private Boolean integerOnly = false;
    /**
     * Governs the minus sign for integer, long and float modes alike.
     */
    @Setter @Getter @Builder.Default
    private Boolean allowNegative = false;

    // INPUT TEXT
    // null oznacza, że nie ma ograniczeń
    @Setter @Getter @Builder.Default
    private String allowedCharacters = null;
    /**
     * A negative maxLength turns off the length limit in the listener; zero keeps only the empty
     * string.
     */
    @Setter @Getter @Builder.Default
    private int maxLength = 255;

    // RESTRICT VALUE
    // domyślnie brak limitu
    @Setter @Getter @Builder.Default
    private Integer maxInteger = Integer.MAX_VALUE;
    @Setter @Getter @Builder.Default
    private Integer minInteger = Integer.MIN_VALUE;

    /**
     * Checked after integerOnly, so with both on the text first passes the int range clamp.
     */
    @Setter @Getter @Builder.Default
    private Boolean longOnly = false;

    @Setter @Getter @Builder.Default
    private Boolean floatOnly = false;

    @Setter @Getter @Builder.Default
    private Float maxFloat = Float.MAX_VALUE;
    /**
     * Negative of MAX_VALUE, not Float.MIN_VALUE, which is the smallest positive float and would
     * reject every negative value.
     */
    @Setter @Getter @Builder.Default
    private Float minFloat = -Float.MAX_VALUE;

    // kopia konfiguracji przez builder
    public TextFilteringConfig deepCopy(){
        // toBuilder copies field references, so the copy is independent for setters, but the boxed
        // values and the String are shared; they are immutable, so that is enough here.
        return this.toBuilder().build();
    }
}
