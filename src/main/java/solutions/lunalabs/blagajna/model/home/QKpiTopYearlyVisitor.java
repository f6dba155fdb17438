/*
 * Querydsl query type for the KpiTopYearlyVisitor entity, providing typed paths for customer name,
 * visits, week and year alongside the audit and identity paths shared with the base model through
 * _super. The static instance is the usual query root; the constructors cover new aliases,
 * wrapping another path and nested metadata.
 */
package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpiTopYearlyVisitor is a Querydsl query type for KpiTopYearlyVisitor
 */
public class QKpiTopYearlyVisitor extends EntityPathBase<KpiTopYearlyVisitor> {

    private static final long serialVersionUID = 1900838387L;

    /**
     * Shared default root; queries that reference this entity twice need a second instance with a
     * different variable name.
     */
    public static final QKpiTopYearlyVisitor kpiTopYearlyVisitor = new QKpiTopYearlyVisitor("kpiTopYearlyVisitor");

    /**
     * Parent of the inherited paths below, which keeps them under this instance's alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerName = createString("customerName");

    public final ComparablePath<UUID> guid = _super.guid;

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> visits = createNumber("visits", Integer.class);

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiTopYearlyVisitor(String variable) {
        super(KpiTopYearlyVisitor.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, for example one returned by a join, so its
     * properties can be reached by name.
     */
    public QKpiTopYearlyVisitor(Path<? extends KpiTopYearlyVisitor> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiTopYearlyVisitor(PathMetadata metadata) {
        super(KpiTopYearlyVisitor.class, metadata);
    }

}
