/*
 * Exposes SettingsWorkOrder to Querydsl as typed path expressions, so queries can name its
 * properties and have them type-checked. The inherited properties come from a QBaseModel built on
 * this same path, so createdAt, guid, updatedAt and version resolve against this entity's alias.
 * The entity's own property, defaultWorkSubOrderDuration, is created directly. The static instance
 * uses the alias settingsWorkOrder, and the constructors build other aliases or wrap existing
 * paths.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsWorkOrder extends EntityPathBase<SettingsWorkOrder> {

    private static final long serialVersionUID = 953324604L;

    public static final QSettingsWorkOrder settingsWorkOrder = new QSettingsWorkOrder("settingsWorkOrder");

    /**
     * This field must stay above the inherited fields below, because Java runs field initialisers
     * in declaration order and those fields read from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> defaultWorkSubOrderDuration = createNumber("defaultWorkSubOrderDuration", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsWorkOrder(String variable) {
        super(SettingsWorkOrder.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes both the type and the metadata from the given path, so the result addresses the same
     * query node.
     */
    public QSettingsWorkOrder(Path<? extends SettingsWorkOrder> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsWorkOrder(PathMetadata metadata) {
        super(SettingsWorkOrder.class, metadata);
    }

}
