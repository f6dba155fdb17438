/*
 * Builds typed Querydsl path expressions for dropdown element entities. The static instance is the
 * default query root. Base-model paths come from a QBaseModel view of the same path. The
 * customField reference is filled in only when the PathInits passed down allow it, and every
 * public constructor funnels into the three-argument one, which is the only place customField is
 * set.
 */
package solutions.lunalabs.blagajna.model.customer.customfields;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QCustomDropdownElement is a Querydsl query type for CustomDropdownElement
 */
public class QCustomDropdownElement extends EntityPathBase<CustomDropdownElement> {

    private static final long serialVersionUID = 257616215L;

    /**
     * DIRECT2 builds references two levels down from a root variable, so
     * customDropdownElement.customField is ready to use while paths below that level are left
     * unbuilt.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCustomDropdownElement customDropdownElement = new QCustomDropdownElement("customDropdownElement");

    /**
     * Declared before createdAt, guid, updatedAt and version because instance initializers run in
     * textual order; placed lower, those copies would read a null _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomField customField;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCustomDropdownElement(String variable) {
        this(CustomDropdownElement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCustomDropdownElement(Path<? extends CustomDropdownElement> path) {
        // PathInits.getFor uses INITS for root metadata and a shallower setting for nested
        // metadata, so an element reached through another path may end up with a null customField.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCustomDropdownElement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCustomDropdownElement(PathMetadata metadata, PathInits inits) {
        this(CustomDropdownElement.class, metadata, inits);
    }

    public QCustomDropdownElement(Class<? extends CustomDropdownElement> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the inits cover customField, so an expression like
        // customDropdownElement.customField.name throws NullPointerException when the path was
        // built without it.
        this.customField = inits.isInitialized("customField") ? new QCustomField(forProperty("customField")) : null;
    }

}
