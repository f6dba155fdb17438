/*
 * Carries one text or a list of texts; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.general;

import java.util.List;

import lombok.Data;

@Data
public class SimpleDtoResponse {

    private String content;
    private List<String> contents;
}
