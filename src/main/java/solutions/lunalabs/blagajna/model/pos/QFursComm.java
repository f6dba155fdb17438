/*
 * Typed query paths for FursComm records: the content, direction and transactionGuid strings, plus
 * the base-model columns reached through _super. A query usually starts from the static fursComm
 * root and combines these paths into conditions and ordering.
 */
package solutions.lunalabs.blagajna.model.pos;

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
 * QFursComm is a Querydsl query type for FursComm
 */
public class QFursComm extends EntityPathBase<FursComm> {

    private static final long serialVersionUID = 1952018981L;

    public static final QFursComm fursComm = new QFursComm("fursComm");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath content = createString("content");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath direction = createString("direction");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Unlike guid, this is a string path, so matching it against a UUID value requires converting
     * that value to a string first.
     */
    public final StringPath transactionGuid = createString("transactionGuid");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFursComm(String variable) {
        super(FursComm.class, PathMetadataFactory.forVariable(variable));
    }

    public QFursComm(Path<? extends FursComm> path) {
        // The result keeps the passed path's own type and metadata, so it can be used wherever the
        // original path could.
        super(path.getType(), path.getMetadata());
    }

    public QFursComm(PathMetadata metadata) {
        super(FursComm.class, metadata);
    }

}
