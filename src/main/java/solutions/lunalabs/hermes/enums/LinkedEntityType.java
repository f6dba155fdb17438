/*
 * Pairs each kind of entity a record can be linked to with a fixed UUID-shaped identifier string,
 * read through the Lombok-generated getValue().
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum LinkedEntityType {
    CUSTOMER("71bfb5da-7dbc-4547-8fdb-719c614a6f72"),
    COMPANY("ab8be472-23da-4fa5-9586-560da6190c06"),
    PARTNER("7a9aa97b-82cd-4b5b-b3fb-aaac9f2be2bf"),
    EMPLOYEE("aa43d00f-c2ba-4a02-baa1-bda3c1155006"),
    ASSET("bb43d00f-c2ba-4a02-baa1-bda3c1155006")
    ;

    private final String value;

    LinkedEntityType(final String value) {
        this.value = value;
    }

}
