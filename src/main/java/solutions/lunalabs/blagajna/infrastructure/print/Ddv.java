/*
 * Mutable holder for one VAT rate with its net, tax and gross sums.
 */
package solutions.lunalabs.blagajna.infrastructure.print;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Ddv {

    private Double rate;
    private Double netoSum;
    private Double ddvSum;
    private Double brutoSum;

}
