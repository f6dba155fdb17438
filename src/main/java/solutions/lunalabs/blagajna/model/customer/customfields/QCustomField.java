/*
 * Describes the custom field definition entity as Querydsl paths. These cover scalar columns such
 * as name, position, maxCharacters and preferredWidth, enum paths for the field's type and its
 * boundTo group, and a list path to its dropdown elements. Base-model columns come through a
 * QBaseModel view of the same path. It holds no single-entity reference, so its constructors take
 * no PathInits and build nothing eagerly.
 */
package solutions.lunalabs.blagajna.model.customer.customfields;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.CustomFieldType;

/**
 * QCustomField is a Querydsl query type for CustomField
 */
public class QCustomField extends EntityPathBase<CustomField> {

    private static final long serialVersionUID = -1552415834L;

    public static final QCustomField customField = new QCustomField("customField");

    /**
     * Must stay above the createdAt, guid, updatedAt and version fields that copy its paths, since
     * field initializers run top to bottom.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final EnumPath<CustomFieldGroup> boundTo = createEnum("boundTo", CustomFieldGroup.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Element query types made from this list, for example via any(), are created with DIRECT2, so
     * each element's customField path is built rather than null.
     */
    public final ListPath<CustomDropdownElement, QCustomDropdownElement> customDropdownElements = this.<CustomDropdownElement, QCustomDropdownElement>createList("customDropdownElements", CustomDropdownElement.class, QCustomDropdownElement.class, PathInits.DIRECT2);

    public final EnumPath<CustomFieldType> customFieldType = createEnum("customFieldType", CustomFieldType.class);

    public final StringPath defaultValue = createString("defaultValue");

    public final StringPath description = createString("description");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> maxCharacters = createNumber("maxCharacters", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> position = createNumber("position", Integer.class);

    public final NumberPath<Double> preferredWidth = createNumber("preferredWidth", Double.class);

    public final BooleanPath showFilter = createBoolean("showFilter");

    public final BooleanPath showOnList = createBoolean("showOnList");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Serves the static instance and any extra alias, e.g. new QCustomField("cf") for a self-join,
     * whose paths then render as cf.name, cf.position and so on.
     */
    public QCustomField(String variable) {
        super(CustomField.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type from the given path instead of fixing CustomField.class, so a path typed as a
     * subclass keeps that subclass.
     */
    public QCustomField(Path<? extends CustomField> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCustomField(PathMetadata metadata) {
        super(CustomField.class, metadata);
    }

}
