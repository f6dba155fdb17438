/*
 * Holds the fields for a socket request: a domain, a device, a customer guid, f4g, a username and
 * password, a business premise and an electronic device, on top of the SocketDtoRequest fields;
 * Lombok @Data generates the accessors.
 */
package solutions.lunalabs.hermes.transport.npz;

import lombok.Data;

import solutions.lunalabs.hermes.transport.socket.SocketDtoRequest;

@Data
public class NpzDtoRequest extends SocketDtoRequest {
    private String domain;
    private String device;
    private String customerGuid;
    private String f4g;
    private String username;
    private String password;
    private String businessPremise;
    private String electronicDevice;
}
