/*
 * Exposes the persisted GroupGenericPrivilege entity as typed Querydsl paths, so queries can
 * filter on its privilegeType, hasPrivilege flag and two relations. Each constructor funnels into
 * the three-argument one, which creates the dataEntity and groupSettings paths only if the given
 * PathInits marks them. Otherwise those fields are null. The createdAt, guid, updatedAt and
 * version fields are not new paths but the ones held by the QBaseModel built over this instance.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QGroupGenericPrivilege is a Querydsl query type for GroupGenericPrivilege
 */
public class QGroupGenericPrivilege extends EntityPathBase<GroupGenericPrivilege> {

    private static final long serialVersionUID = 1030067127L;

    /**
     * DIRECT2 makes the groupGenericPrivilege root create both relation paths, plus one further
     * level beneath dataEntity.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGroupGenericPrivilege groupGenericPrivilege = new QGroupGenericPrivilege("groupGenericPrivilege");

    /**
     * Sharing its path objects keeps base-model conditions tied to this entity's alias.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.generic.data.QDataEntity dataEntity;

    public final QGroupSettings groupSettings;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath hasPrivilege = createBoolean("hasPrivilege");

    public final EnumPath<solutions.lunalabs.hermes.enums.PrivilegeType> privilegeType = createEnum("privilegeType", solutions.lunalabs.hermes.enums.PrivilegeType.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QGroupGenericPrivilege(String variable) {
        this(GroupGenericPrivilege.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGroupGenericPrivilege(Path<? extends GroupGenericPrivilege> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGroupGenericPrivilege(PathMetadata metadata) {
        // PathInits.getFor chooses the initialisation depth from the metadata, falling back to
        // INITS as the template.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGroupGenericPrivilege(PathMetadata metadata, PathInits inits) {
        this(GroupGenericPrivilege.class, metadata, inits);
    }

    public QGroupGenericPrivilege(Class<? extends GroupGenericPrivilege> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("dataEntity") carries the remaining depth into QDataEntity, so its own
        // direct relations exist when reached from the root.
        this.dataEntity = inits.isInitialized("dataEntity") ? new solutions.lunalabs.blagajna.model.generic.data.QDataEntity(forProperty("dataEntity"), inits.get("dataEntity")) : null;
        // groupSettings gets only its path, so its nested relations follow QGroupSettings's own
        // defaults rather than this instance's inits.
        this.groupSettings = inits.isInitialized("groupSettings") ? new QGroupSettings(forProperty("groupSettings")) : null;
    }

}
