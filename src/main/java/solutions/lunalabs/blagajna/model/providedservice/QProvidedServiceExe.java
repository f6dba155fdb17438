/*
 * Typed query paths for ProvidedServiceExe, covering the user and place associations, the
 * availabilities list, and BaseModel columns through a QBaseModel bound to the same path. A query
 * filters on who provides a service, where, and at which availability times by walking from here
 * into QUser, QPlace and QProvidedServiceAvailability. QProvidedService exposes these paths as the
 * elements of its providedServiceExecutions list.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.scheduler.QPlace;

/**
 * QProvidedServiceExe is a Querydsl query type for ProvidedServiceExe
 */
public class QProvidedServiceExe extends EntityPathBase<ProvidedServiceExe> {

    private static final long serialVersionUID = 1182769515L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProvidedServiceExe providedServiceExe = new QProvidedServiceExe("providedServiceExe");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Element paths are created with DIRECT2, though QProvidedServiceAvailability has no
     * associations for it to initialize.
     */
    public final ListPath<ProvidedServiceAvailability, QProvidedServiceAvailability> availabilities = this.<ProvidedServiceAvailability, QProvidedServiceAvailability>createList("availabilities", ProvidedServiceAvailability.class, QProvidedServiceAvailability.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QPlace place;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProvidedServiceExe(String variable) {
        this(ProvidedServiceExe.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProvidedServiceExe(Path<? extends ProvidedServiceExe> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProvidedServiceExe(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProvidedServiceExe(PathMetadata metadata, PathInits inits) {
        this(ProvidedServiceExe.class, metadata, inits);
    }

    /**
     * place is built from its property path alone, while user also receives the nested inits. Each
     * stays null when inits leaves it uninitialized. Under the root providedServiceExe with
     * DIRECT2, both are built.
     */
    public QProvidedServiceExe(Class<? extends ProvidedServiceExe> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.place = inits.isInitialized("place") ? new QPlace(forProperty("place")) : null;
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
