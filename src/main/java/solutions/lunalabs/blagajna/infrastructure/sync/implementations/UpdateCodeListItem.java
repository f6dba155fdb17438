/*
 * Base for code list item updates that carry the item as Base64 text instead of typed fields. A
 * subclass supplies the item and its CodeListType. getRequestObject serialises the item to JSON,
 * encodes it as UTF-8 Base64 and tags it with that type. afterResponseReceived decodes the reply's
 * Base64 item back into the subclass's item type. Every subclass uses the same endpoint path, so
 * items are told apart only by the type tag.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import com.fasterxml.jackson.core.JsonProcessingException;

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
public abstract class UpdateCodeListItem<T extends BaseDtoModel> extends AbstractSyncer<CodeListDtoRequest,CodeListDtoResponse>  {

    private T item;

    public UpdateCodeListItem(T item) {
        this.item = item;
    }

    @Override
    protected String getUrlExtension() {
        return "code_lists/update_code_list_item";
    }

    @Override
    protected CodeListDtoRequest getRequestObject() {
        CodeListDtoRequest req = new CodeListDtoRequest();
        req.setCodeListType(this.getCodeListType());
        try {
            req.setUpdateItemBase64(this.encodeObject());
            return req;
        } catch (JsonProcessingException e) {
            log.error(e.getLocalizedMessage(), e);
            // A serialisation failure becomes an unchecked IllegalArgumentException naming the
            // item, since this method declares no checked exceptions.
            throw new IllegalArgumentException("This object cannot be encoded and updated: " + item, e);
        }
    }

    @Override
    protected Class<CodeListDtoResponse> getResponseType() {
        return CodeListDtoResponse.class;
    }

    @Override
    protected void afterResponseReceived(CodeListDtoResponse responseObject) {
        // The parent's handling runs first, and only then is the reply's Base64 item decoded and
        // attached. A Jackson IOException becomes an IllegalArgumentException.
        super.afterResponseReceived(responseObject);
        try {
            responseObject.setItem(this.decodeObject(responseObject.getItemBase64()));
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
            throw new IllegalArgumentException("Returned type is not correct: " + e.getLocalizedMessage(), e);
        }
    }


    protected abstract CodeListType getCodeListType();

    @SuppressWarnings("unchecked")
    private T decodeObject(String base64) throws IOException {
        final byte[] convertedObject = Base64.getDecoder().decode(base64);
        return StaticObjectMapper.getObjectMapper().readValue(convertedObject, this.getConcreteResponseType());
    }


    /**
     * Finds T from the generic superclass. For UpdateBank, declared as extending
     * UpdateCodeListItem<BankDto>, the first type argument is BankDto. This only works when the
     * concrete class extends this class directly, so any deeper subclass must override it or get
     * an IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getConcreteResponseType(){
        if(!this.getClass().getSuperclass().equals(UpdateCodeListItem.class)){
            throw new IllegalArgumentException("You should override this method in case of multiple abstract classes! Look at the example in GetSyncer.java how this is used. Conflicting class: " + this.getClass());
        }
        return (Class<T>) ((ParameterizedTypeImpl)this.getClass().getGenericSuperclass()).
                getActualTypeArguments()[0];
    }

    private String encodeObject() throws JsonProcessingException {
        return Base64.getEncoder().encodeToString(StaticObjectMapper.getObjectMapper().writeValueAsString(item).getBytes(StandardCharsets.UTF_8));
    }
}
