/*
 * The four HTTP request methods the code names: DELETE, GET, POST and PUT.
 */
package solutions.lunalabs.hermes.enums;

public enum HttpMethod {
    DELETE,
    GET,
    POST,
    PUT;
}
