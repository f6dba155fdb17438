/*
 * Describes the year and month properties of AuditMonth for Querydsl, with base-model paths
 * borrowed from a QBaseModel on the same root. Subclass query types such as QAuditModule build one
 * over their own root through the Path constructor, so these fields then address the subclass
 * entity.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.audit;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QAuditMonth is a Querydsl query type for AuditMonth
 */
public class QAuditMonth extends EntityPathBase<AuditMonth> {

    private static final long serialVersionUID = 1021086593L;

    public static final QAuditMonth auditMonth = new QAuditMonth("auditMonth");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Typed Integer even though the field is a primitive int, because generic paths need boxed
     * types. Compare against values such as 3.
     */
    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QAuditMonth(String variable) {
        super(AuditMonth.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the caller's type and metadata instead of AuditMonth.class, so new
     * QAuditMonth(auditModule) yields paths rooted at the auditModule alias.
     */
    public QAuditMonth(Path<? extends AuditMonth> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAuditMonth(PathMetadata metadata) {
        super(AuditMonth.class, metadata);
    }

}
