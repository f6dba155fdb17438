/*
 * Querydsl path type for Element, used to build type-checked queries over its columns and
 * associations. BaseModel paths come from a QBaseModel wrapped around this instance. Scalar and
 * list paths are created when fields are initialised. The single-valued elementImage path is built
 * in the last constructor, and the other constructors all route there with a PathInits value.
 */
package solutions.lunalabs.blagajna.model.library;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QElement is a Querydsl query type for Element
 */
public class QElement extends EntityPathBase<Element> {

    private static final long serialVersionUID = -2139788006L;

    /**
     * DIRECT2 initialises direct properties two levels deep. From the root, elementImage and its
     * element are built, but that inner element gets no inits and leaves its own elementImage
     * null. This stops the two types from nesting each other without end.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose query alias is "element".
     */
    public static final QElement element = new QElement("element");

    /**
     * The inherited guid, createdAt, updatedAt and version paths below are aliases of this
     * wrapper's paths, so both resolve to the same properties.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    /**
     * Each list item is typed as QElementCategory, which has no nested entity paths to initialise.
     */
    public final ListPath<ElementCategory, QElementCategory> categories = this.<ElementCategory, QElementCategory>createList("categories", ElementCategory.class, QElementCategory.class, PathInits.DIRECT2);

    public final StringPath code = createString("code");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    /**
     * Left unassigned here because it depends on the inits argument given to the constructor.
     */
    public final QElementImage elementImage;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    public final ListPath<solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField, solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField> objectCustomFields = this.<solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField, solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField>createList("objectCustomFields", solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField.class, solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath url1 = createString("url1");

    public final StringPath url2 = createString("url2");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QElement(String variable) {
        this(Element.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Builds a path under an existing one, for example a join target, narrowing the default inits
     * to that path's position.
     */
    public QElement(Path<? extends Element> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QElement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QElement(PathMetadata metadata, PathInits inits) {
        this(Element.class, metadata, inits);
    }

    public QElement(Class<? extends Element> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Becomes null when inits do not cover "elementImage". Navigating through it then throws a
        // NullPointerException instead of producing a query path.
        this.elementImage = inits.isInitialized("elementImage") ? new QElementImage(forProperty("elementImage"), inits.get("elementImage")) : null;
    }

}
