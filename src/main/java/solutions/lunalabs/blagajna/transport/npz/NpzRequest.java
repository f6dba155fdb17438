/*
 * Request fields for account, device and premise details, layered on whatever SocketRequest
 * already carries.
 */
package solutions.lunalabs.blagajna.transport.npz;

import lombok.Data;

import solutions.lunalabs.blagajna.transport.socket.SocketRequest;

/**
 * Lombok's generated equals and hashCode compare only fields declared here, not inherited ones.
 */
@Data
public class NpzRequest extends SocketRequest {
    private String domain;
    private String device;
    private String customerGuid;
    private String f4g;
    private String username;
    private String password;
    private String businessPremise;
    private String electronicDevice;
}
