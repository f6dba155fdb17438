/*
 * Lets Querydsl queries filter AuditModule rows by module, switch state, user and period. Its own
 * three properties get fresh paths. Period and base fields come from a QAuditMonth bound to this
 * root, which in turn takes the base fields from QBaseModel, so all paths share one alias.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.audit;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * QAuditModule is a Querydsl query type for AuditModule
 */
public class QAuditModule extends EntityPathBase<AuditModule> {

    private static final long serialVersionUID = 1588616587L;

    /**
     * Default alias auditModule. The year and month paths name Java properties, which JPA maps to
     * the audit_year and audit_month columns.
     */
    public static final QAuditModule auditModule = new QAuditModule("auditModule");

    /**
     * Declared before every inherited field, because their initializers read it in textual order.
     */
    public final QAuditMonth _super = new QAuditMonth(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath moduleName = createString("moduleName");

    //inherited
    public final NumberPath<Integer> month = _super.month;

    public final BooleanPath turnOn = createBoolean("turnOn");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath userGuid = createString("userGuid");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    //inherited
    public final NumberPath<Integer> year = _super.year;

    public QAuditModule(String variable) {
        super(AuditModule.class, PathMetadataFactory.forVariable(variable));
    }

    public QAuditModule(Path<? extends AuditModule> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAuditModule(PathMetadata metadata) {
        super(AuditModule.class, metadata);
    }

}
