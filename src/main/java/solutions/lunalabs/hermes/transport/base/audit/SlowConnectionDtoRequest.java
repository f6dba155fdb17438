package solutions.lunalabs.hermes.transport.base.audit;

import lombok.Data;

/**
 * DTO pro komunikaci modulu pro ziskani dat rychlosti spojeni.
 */
@Data
public class SlowConnectionDtoRequest {

    private String url;
    /**
     * Client and server timestamps as longs, compared to measure the connection delay.
     */
    private long clientTime;
    private long serverTime;

}
