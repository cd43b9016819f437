/*
 * JPA entity for ECOMERCE_PRODUTO: a product known by an external numeric id, with description,
 * maximum and minimum quantity, unit price and the day of its last update. The public constructor
 * stamps today's date, and callers ask deveAtualizar before refreshing the data; after a refresh
 * they must call atualizarDataAtualizacao themselves, because the setters do not touch the date.
 * Equality and hashing use only idProduto, not the generated database key. The no-argument
 * constructor is package-private and exists only so the provider can build instances.
 */
package br.com.valvodex.model.tp05;

import br.com.valvodex.model.util.LocalDateConverter;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="ECOMERCE_PRODUTO")
public class EcomerceProduto {
    
    /**
     * Surrogate key from the SQ_ECOMERCE_PRODUTO sequence, one value per insert; it has no setter
     * and is null until the entity is persisted.
     */
    @Column(name="ID_ECOMERCE_PRODUTO")
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SQ_ECOMERCE_PRODUTO")
	@SequenceGenerator(name="SQ_ECOMERCE_PRODUTO", sequenceName="SQ_ECOMERCE_PRODUTO",
	        allocationSize=1)
    @Id
    private Long idEcomerceProduto;
    
    /**
     * Business identifier; it has no setter, so after construction it changes only when the
     * provider loads a row, which keeps the equals/hashCode key fixed.
     */
    @Column(name="ID_PRODUTO")
    private Integer idProduto;

    @Column(name="DS_PRODUTO")
    private String descricaoProduto;
    
    @Column(name="QT_MAXIMA")
    private BigDecimal quantidadeMaxima;
    
    @Column(name="QT_MINIMA")
    private BigDecimal quantidadeMinima;
    
    @Column(name="VL_UNITARIO")
    private BigDecimal valorUnitario;
    
    /**
     * Stored through LocalDateConverter instead of being mapped directly by the provider.
     */
    @Column(name="DT_ULTIMA_ATUALIZACAO")
    @Convert(converter = LocalDateConverter.class)
    private LocalDate dataUltimaAtualizacao;

    /**
     * Contrutor para o próprio JPA
     */
    EcomerceProduto(){}
    
    /**
     * Cria o produto com a data de atualização de hoje
     * @param idProduto Identificador principal do produto
     * @param descricaoProduto Descrição do produto
     * @param quantidadeMaxima Quantidade máxima do produto
     * @param quantidadeMinima Quantidade mínima do produto
     * @param valorUnitario Valor unitário do produto
     */
    public EcomerceProduto(Integer idProduto, String descricaoProduto, BigDecimal quantidadeMaxima,
            BigDecimal quantidadeMinima, BigDecimal valorUnitario) {
        super();
        this.idProduto = idProduto;
        this.descricaoProduto = descricaoProduto;
        this.quantidadeMaxima = quantidadeMaxima;
        this.quantidadeMinima = quantidadeMinima;
        this.valorUnitario = valorUnitario;
        // Stamping today means a newly built product answers false to deveAtualizar for the rest
        // of the day.
        this.dataUltimaAtualizacao = LocalDate.now();
    }

    public Long getIdEcomerceProduto() {
        return idEcomerceProduto;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public String getDescricaoProduto() {
        return descricaoProduto;
    }

    public BigDecimal getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public BigDecimal getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public BigDecimal getValorUnitario() {
        return valorUnitario;
    }

    /**
     * These setters change values but leave dataUltimaAtualizacao alone; call
     * atualizarDataAtualizacao after a refresh, or deveAtualizar keeps returning true.
     */
    public void setDescricaoProduto(String descricaoProduto) {
        this.descricaoProduto = descricaoProduto;
    }

    public void setQuantidadeMaxima(BigDecimal quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

    public void setQuantidadeMinima(BigDecimal quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    public void setValorUnitario(BigDecimal valorUnitario) {
        this.valorUnitario = valorUnitario;
    }
    
    public LocalDate getDataUltimaAtualizacao() {
        return dataUltimaAtualizacao;
    }
    
    /**
     * Marca o produto como atualizado hoje; não aceita uma data específica.
     */
    public void atualizarDataAtualizacao() {
        // Uses the system clock in the JVM default zone, the same source deveAtualizar compares
        // against.
        this.dataUltimaAtualizacao = LocalDate.now();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only idProduto so it agrees with equals. Example: idProduto 5 gives 31 * 1 + 5 =
        // 36; a null idProduto gives 31.
        result = prime * result + ((idProduto == null) ? 0 : idProduto.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison makes an instance of any subclass unequal to a plain
        // EcomerceProduto even with the same idProduto.
        if (getClass() != obj.getClass())
            return false;
        EcomerceProduto other = (EcomerceProduto) obj;
        // Two products whose idProduto is null are equal, whatever their database keys; otherwise
        // Integer.equals decides, so the same idProduto means equal even when other fields differ.
        if (idProduto == null) {
            if (other.idProduto != null)
                return false;
        } else if (!idProduto.equals(other.idProduto))
            return false;
        return true;
    }
    
    /**
     * Não deve ser atualizado caso a última atualização tenha sido hoje
     */
    public boolean deveAtualizar() {
        // True when the date is missing or differs from today. Example: last update yesterday
        // gives true, today gives false; a future date also gives true, since only equality with
        // today counts.
        return this.dataUltimaAtualizacao == null ||
                !this.dataUltimaAtualizacao.isEqual(LocalDate.now());
    }
    
}
