/*
 * Base for presenters whose view is added to and removed from a parent pane. attachToView puts the
 * root node into a container, optionally fading it in, and remembers both so that testCloseView
 * can later run the close listeners and remove the node, fading out if it faded in. It also stores
 * a node to focus and builds a documentation key from either the class name or an override. Input
 * fields are found by reflection and validated, and a red snackbar appears when any check fails.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;

@Slf4j
public abstract class BasicPresenter extends LFXMLPresenterView {

    private Node node;
    private Parent root;
    private Pane rootContainer;
    private boolean animation;

    private EventHandler<ActionEvent> internalAfterCloseListener;
    private EventHandler<ActionEvent> afterCloseListener;

    private String overridenDocumentationId;

    public boolean isOpen() {
        // True only while the attached root is still a child of its container; it is false before
        // any attach and after removal.
        return rootContainer != null && rootContainer.getChildren() != null && rootContainer.getChildren().contains(root);
    }

    /**
     * The node is stored even when null, and the focus request is deferred through
     * Platform.runLater until the current FX event has been handled.
     */
    protected void setFocus(Node node) {
        this.node = node;
        if(node != null) {
            Platform.runLater(node::requestFocus);
        }
    }

    public Node getNode() {
        return node;
    }

    public Parent getRoot() {
        return root;
    }

    public void attachToView(Pane rootContainer) {
        attachToView(rootContainer, true);
    }

    public void attachToView(Pane rootContainer, boolean animation) {
        attachToView(rootContainer, animation, null);
    }

    public void attachToView(Pane rootContainer, boolean animation, Integer index) {
        attachToView(getView(), rootContainer, animation, index);
    }

    /**
     * The hooks run even when the node or container is null; in that case nothing is added, but
     * the stored root and container are still replaced. With animation, the node is made
     * transparent before it is added so it does not appear fully visible before the fade starts. A
     * null index appends at the end; any other index goes to the child list and must be within its
     * bounds.
     */
    public void attachToView(Parent nodeToAdd, Pane rootContainer, boolean animation, Integer index) {
        onBeforeAttach();
        this.root = nodeToAdd;
        this.rootContainer = rootContainer;
        this.animation = animation;
        if(root != null && rootContainer != null) {
            if(animation) {
                root.setOpacity(0);
            }
            if(index == null) {
                rootContainer.getChildren().add(root);
            } else {
                rootContainer.getChildren().add(index, root);
            }
            if(animation) {
                Animations.fadeIn(root.opacityProperty());
            }
        }
        onAfterAttach();
    }

    public void onBeforeAttach() {
    }

    public void onAfterAttach() {
    }

    /**
     * Does nothing unless a view was attached. The internal listener always runs first and the
     * external one only while a user is logged in; both receive a null event. With animation, the
     * node is removed only when the fade-out finishes, so isShowing stays true until then.
     */
    public void testCloseView() {
        if(root != null && rootContainer != null) {
            if(internalAfterCloseListener != null) {
                internalAfterCloseListener.handle(null);
            }
            if(this.afterCloseListener != null && UserSessionV2.getInstance().getUser() != null) {
                this.afterCloseListener.handle(null);
            }
            if(animation) {
                Animations.fadeOut(root.opacityProperty(), event -> rootContainer.getChildren().remove(root));
            } else {
                rootContainer.getChildren().remove(root);
            }
        }
    }

    public void setOverridenDocumentationId(String docId) {
        this.overridenDocumentationId = docId;
    }

    public String getOverridenDocumentationId() {
        return overridenDocumentationId;
    }

    public void setInternalAfterCloseListener(EventHandler<ActionEvent> internalAfterCloseListener) {
        this.internalAfterCloseListener = internalAfterCloseListener;
    }

    public void setAfterCloseListener(EventHandler<ActionEvent> afterCloseListener) {
        this.afterCloseListener = afterCloseListener;
    }

    public boolean isShowing() {
        if(root != null && rootContainer != null) {
            return rootContainer.getChildren().contains(root);
        }
        return false;
    }

    /**
     * An id set through setOverridenDocumentationId takes precedence over the key derived from the
     * class.
     */
    public String getDocsGuid() {
        if(overridenDocumentationId != null) {
            return overridenDocumentationId;
        } else {
            return getDocumentationKeyGuid();
        }
    }

    /**
     * A name-based UUID of the fully qualified class name, so a subclass gets the same key on
     * every run and two presenters of the same class share one key.
     */
    public String getDocumentationKeyGuid() {
        final String s = getClass().getCanonicalName();
        return UUID.nameUUIDFromBytes(s.getBytes()).toString();
    }

    /**
     * The path is appended directly to the server base URL, which therefore needs a trailing
     * slash; the result ends with a question mark, ready for query parameters.
     */
    public static String getBasicHelpUrl() {
        final DefaultProperties prop = DefaultProperties.getInstance();
        return prop.getServerBaseUrl() + "docs" + "/" + "show_docs_page" + "?";
    }

    public boolean validateFields(Object clazz) {
        return validateFields(clazz, null);
    }

    public boolean validateFields(Object clazz, List<Validator> otherInputs) {
        return validateFields(clazz, otherInputs, null);
    }

    /**
     * Field declarations come from this class, but their values are read from clazz, so clazz must
     * be an instance of the presenter's own class, normally this. Only fields whose declared type
     * directly implements Validator are checked, and excluded inputs are skipped by equals.
     * Checking continues after a failure.
     */
    public boolean validateFields(Object clazz, List<Validator> otherInputs, List<Object> excludedInputs) {
        boolean validated = true;
        final Field[] declaredFields = getClass().getDeclaredFields();
        //go through all the declared fields and check, if they are instance of Validator
        for(Field f : declaredFields) {
            final Class<?>[] interfaces = f.getType().getInterfaces();
            for(Class<?> i : interfaces) {
                if(i.getCanonicalName().equals(Validator.class.getCanonicalName())) {
                    try {
                        f.setAccessible(true);
                        final Object fieldValue = f.get(clazz);
                        if(excludedInputs == null || !excludedInputs.contains(fieldValue)) {
                            // The validate method must be declared on the value's own class rather
                            // than inherited. A missing method, a null field or any other
                            // exception is logged and does not count as a failure.
                            final boolean fieldIsOK = (Boolean) fieldValue.getClass().getDeclaredMethod("validate").invoke(fieldValue);
                            if(!fieldIsOK) {
                                validated = false;
                            }
                        }
                    } catch(Exception e) {
                        log.error(e.getLocalizedMessage(), e);
                    }
                }
            }
        }
        if(otherInputs != null) {
            // Every extra validator is called, and any single false result marks the whole form
            // invalid.
            final long failureCount = otherInputs.stream().filter(input -> !input.validate()).count();
            if(failureCount != 0) {
                validated = false;
            }
        }

        // The snackbar is shown once per call, however many inputs failed.
        if(!validated) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
        return validated;
    }

}
