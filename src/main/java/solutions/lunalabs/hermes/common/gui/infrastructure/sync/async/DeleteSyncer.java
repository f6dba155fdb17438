/*
 * Base for DELETE calls: no request body is sent, and RES is read from the first type argument of
 * the direct superclass. For example, extends DeleteSyncer<Order> gives Order.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.enums.HttpMethod;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Slf4j
public abstract class DeleteSyncer<RES> extends AbstractSyncer<Void, RES> {

    @Override
    protected HttpMethod getRequestType() {
        return HttpMethod.DELETE;
    }

    @Override
    protected Void getRequestObject() {
        return null;
    }

    @Override
    protected Class<RES> getResponseType() {
        // Only direct subclasses pass this check; deeper hierarchies must override this method.
        if (!getClass().getSuperclass().equals(DeleteSyncer.class)) {
            throw new IllegalArgumentException("You should override this method in case of multiple abstract classes! Look at the example in GetSyncer.java. Conflicting class: " + getClass());
        }
        return (Class<RES>) ((ParameterizedTypeImpl) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
