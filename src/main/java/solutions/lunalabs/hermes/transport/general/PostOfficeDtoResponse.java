/*
 * Response wrapping a list of post office DTOs; Lombok @Data generates accessors, equals and
 * toString.
 */
package solutions.lunalabs.hermes.transport.general;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.common.PostOfficeDto;

@Data
public class PostOfficeDtoResponse {
    private List<PostOfficeDto> postOffices;
}
