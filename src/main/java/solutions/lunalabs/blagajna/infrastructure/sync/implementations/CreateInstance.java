/*
 * Creates a company instance by posting the instance data and a password-generation flag to the
 * instance/company path. The request is filled once in the constructor and the same instance is
 * returned on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.InstanceDto;
import solutions.lunalabs.hermes.transport.CreateInstanceDtoRequest;
import solutions.lunalabs.hermes.transport.InstanceDtoResponse;

/**
 * Class which creates a company instance
 */
public class CreateInstance extends AbstractSyncer<CreateInstanceDtoRequest, InstanceDtoResponse>{

	private final CreateInstanceDtoRequest req;
	
	/**
	 * generatePassword is a boxed Boolean, so besides true and false it can be null, and it is
	 * stored in the request exactly as passed.
	 */
	public CreateInstance(InstanceDto instance, Boolean generatePassword) {
		req = new CreateInstanceDtoRequest();
		req.setInstance(instance);
		req.setGeneratePassword(generatePassword);
	}
	
	@Override
	protected String getUrlExtension() {
		return "instance/company";
	}

	@Override
	protected CreateInstanceDtoRequest getRequestObject() {
		return req;
	}
}
