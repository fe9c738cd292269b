package adaptermodule

/**
 * Marks a BaseQuickAdapter that has a load-more row; the adapter then keeps a load-more module.
 */
interface AdapterModule
