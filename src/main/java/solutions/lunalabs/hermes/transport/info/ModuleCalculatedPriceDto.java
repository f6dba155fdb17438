/*
 * Pairs a module with a nullable Double value; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.info;

import lombok.Data;

import solutions.lunalabs.hermes.enums.Module;

@Data
public class ModuleCalculatedPriceDto {

    private Module module;
    private Double value;
}
