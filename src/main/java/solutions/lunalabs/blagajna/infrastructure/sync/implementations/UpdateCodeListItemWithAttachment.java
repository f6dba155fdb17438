/*
 * Does the same Base64 code list item update as UpdateCodeListItem, but is built on
 * AbstractMultipartSyncer and sends to the with-attachment endpoint. getRequestObject serialises
 * the item to JSON, encodes the UTF-8 bytes as Base64 and tags the request with the subclass's
 * CodeListType. afterResponseReceived reverses this for the item in the reply, using the
 * subclass's type argument as the target class.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Slf4j
public abstract class UpdateCodeListItemWithAttachment<T extends BaseDtoModel> extends AbstractMultipartSyncer<CodeListDtoRequest,CodeListDtoResponse>  {

    private T item;

    public UpdateCodeListItemWithAttachment(T item) {
        this.item = item;
    }

    @Override
    protected String getUrlExtension() {
        return "code_lists/update_code_list_item_with_attachment";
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
            // JsonProcessingException is wrapped in IllegalArgumentException because this override
            // declares no checked exceptions, and the message includes the item's toString.
            throw new IllegalArgumentException("This object cannot be encoded and updated: " + item, e);
        }
    }

    @Override
    protected Class<CodeListDtoResponse> getResponseType() {
        return CodeListDtoResponse.class;
    }

    @Override
    protected void afterResponseReceived(CodeListDtoResponse responseObject) {
        // The parent's handling runs first, and then the reply's Base64 item is decoded. A Jackson
        // IOException from that step becomes an IllegalArgumentException.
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
     * Reads T reflectively, so a class declared as extending
     * UpdateCodeListItemWithAttachment<BankDto> yields BankDto from the first type argument. The
     * superclass check makes this throw IllegalArgumentException for any class that does not
     * extend this one directly, so such classes must override it.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getConcreteResponseType(){
        if(!this.getClass().getSuperclass().equals(UpdateCodeListItemWithAttachment.class)){
            throw new IllegalArgumentException("You should override this method in case of multiple abstract classes! Look at the example in GetSyncer.java how this is used. Conflicting class: " + this.getClass());
        }
        return (Class<T>) ((ParameterizedTypeImpl)this.getClass().getGenericSuperclass()).
                getActualTypeArguments()[0];
    }

    /**
     * The item becomes JSON text from the shared mapper, then UTF-8 bytes, then standard Base64.
     */
    private String encodeObject() throws JsonProcessingException {
        return Base64.getEncoder().encodeToString(StaticObjectMapper.getObjectMapper().writeValueAsString(item).getBytes(StandardCharsets.UTF_8));
    }
}
