/*
 * Describes SettingsTransport as a typed query path, so criteria can be built against its fields
 * without string property names. The shared base fields come from a QBaseModel attached to this
 * same path. The temperature list is exposed as a collection path whose elements are numeric
 * paths. The three constructors differ only in where the path metadata comes from: a variable
 * name, an existing path, or metadata passed in directly.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsTransport is a Querydsl query type for SettingsTransport
 */
public class QSettingsTransport extends EntityPathBase<SettingsTransport> {

    private static final long serialVersionUID = -439707912L;

    public static final QSettingsTransport settingsTransport = new QSettingsTransport("settingsTransport");

    /**
     * Built over this path, so createdAt, guid, updatedAt and version below are the same objects
     * as _super's fields and render under this entity's alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final ListPath<java.math.BigDecimal, NumberPath<java.math.BigDecimal>> recommendedTemperatures = this.<java.math.BigDecimal, NumberPath<java.math.BigDecimal>>createList("recommendedTemperatures", java.math.BigDecimal.class, NumberPath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QSettingsTransport(String variable) {
        super(SettingsTransport.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsTransport(Path<? extends SettingsTransport> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsTransport(PathMetadata metadata) {
        super(SettingsTransport.class, metadata);
    }

}
