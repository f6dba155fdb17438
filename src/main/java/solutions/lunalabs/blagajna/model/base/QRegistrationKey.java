/*
 * Querydsl path model of RegistrationKey, exposing the key, contact, supervisor, tax and validity
 * columns as typed paths for lookups and filters. It has no relations, so each constructor only
 * forwards type and metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.base;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QRegistrationKey is a Querydsl query type for RegistrationKey.
 */
public class QRegistrationKey extends EntityPathBase<RegistrationKey> {

    private static final long serialVersionUID = 1633018840L;

    public static final QRegistrationKey registrationKey = new QRegistrationKey("registrationKey");

    /**
     * Declared before the aliased base-model fields, which copy its paths during initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath createdBy = createString("createdBy");

    public final StringPath domain = createString("domain");

    public final StringPath email = createString("email");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath ip = createString("ip");

    /**
     * key is a plain StringPath, so a lookup such as registrationKey.key.eq(value) compares
     * strings.
     */
    public final StringPath key = createString("key");

    public final NumberPath<Long> keyUsedTime = createNumber("keyUsedTime", Long.class);

    public final StringPath supervisorFirstName = createString("supervisorFirstName");

    public final StringPath supervisorLastName = createString("supervisorLastName");

    public final StringPath taxCode = createString("taxCode");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * validUntil and keyUsedTime are Long paths, so a check like validUntil.gt(x) compares
     * numbers, and x must be in whatever unit the column stores.
     */
    public final NumberPath<Long> validUntil = createNumber("validUntil", Long.class);

    public final NumberPath<Integer> version = _super.version;

    public QRegistrationKey(String variable) {
        super(RegistrationKey.class, PathMetadataFactory.forVariable(variable));
    }

    public QRegistrationKey(Path<? extends RegistrationKey> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Embedding constructor; the metadata names the parent path and property, so expressions
     * render under that parent.
     */
    public QRegistrationKey(PathMetadata metadata) {
        super(RegistrationKey.class, metadata);
    }

}
