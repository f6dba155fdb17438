/*
 * Fetches a single code list item by guid and type. The response carries the item as
 * Base64-encoded JSON. Subclasses supply the code list type sent in the request; the item class
 * comes from their generic type argument. After a response arrives, the Base64 text is decoded and
 * mapped through the shared ObjectMapper into that class, and the result is written back into the
 * same response object, so callers read a ready item.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Slf4j
public abstract class GetCodeListItem <T extends BaseDtoModel>
        extends AbstractSyncer<CodeListDtoRequest, CodeListDtoResponse> {
    private final String guid;

    public GetCodeListItem(final String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "code_lists/get_code_list_item";
    }

    @Override
    protected CodeListDtoRequest getRequestObject() {
        CodeListDtoRequest req = new CodeListDtoRequest();
        // getCodeListType is abstract, so each concrete subclass decides which list is queried;
        // the same guid could name items in different lists.
        req.setCodeListType(getCodeListType());
        req.setGuid(guid);
        return req;
    }

    @Override
    protected void afterResponseReceived(final CodeListDtoResponse responseObject) {
        // The base handling runs first; decoding happens only after it returns.
        super.afterResponseReceived(responseObject);
        try {
            responseObject.setItem(decodeObject(responseObject.getItemBase64()));
        } catch (final IOException e) {
            // Logged and rethrown as an unchecked exception, so a bad payload stops processing
            // instead of leaving the item unset.
            log.error(e.getLocalizedMessage(), e);
            throw new IllegalArgumentException("Returned type is not correct: " + e.getLocalizedMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private T decodeObject(final String base64) throws IOException {
        // A null itemBase64 throws NullPointerException here, and malformed Base64 throws
        // IllegalArgumentException from the decoder; neither is caught by the IOException handler
        // above.
        byte[] decode = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
        return StaticObjectMapper.getObjectMapper().readValue(decode, getConcreteResponseType());
    }

    /**
     * Resolves the item type from the generic type argument of the direct subclass.
     * Abstract classes extending this one must override this method.
     * @return the concrete item class
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getConcreteResponseType() {
        // For class ColorItem extends GetCodeListItem<ColorDto>, the superclass is GetCodeListItem
        // and ColorDto is returned. With an abstract class in between, the superclass differs, and
        // this check throws.
        if (!this.getClass().getSuperclass().equals(GetCodeListItem.class)) {
            throw new IllegalArgumentException(
                    "You should override this method in case of multiple abstract classes!" +
                            " Look at the example in GetSyncer.java how this is used. " +
                            "Conflicting class: " + this.getClass()
            );
        }

        // A subclass that extends GetCodeListItem raw has a plain Class as its generic superclass,
        // and this cast then fails with ClassCastException.
        return (Class<T>)((ParameterizedTypeImpl)this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    @Override
    protected Class<CodeListDtoResponse> getResponseType() {
        // Fixed here because the class's type parameter T names the decoded item, not the response
        // type.
        return CodeListDtoResponse.class;
    }


    protected abstract CodeListType getCodeListType();
}
