/*
 * Provides Portuguese message text for the same errorMessages constants, keyed by each constant's
 * getCode() value. ResourceBundle.getBundle with the errorResources base name resolves to this
 * class by its _pt suffix. A plain pt locale matches it directly, and a regional variant such as
 * pt_BR reaches it as a parent when no more specific bundle is found. On the first getString or
 * getObject call, the superclass loads these rows into a hash map and serves later lookups from
 * that map.
 */
package com.calrevex.hub;

import java.util.ListResourceBundle;

/**
 * Implementing errorMessages lets the rows name ERR_0 through ERR_49 and the named codes as
 * inherited constants, qualified by this class rather than by the interface.
 */
public class errorResources_pt
	extends ListResourceBundle
	implements errorMessages {

    /**
     * Row order has no effect on lookup, because the rows end up in a map keyed by code; order
     * matters only when two rows share a key, and then the later row wins. A null key or message
     * makes the first lookup throw NullPointerException, and a non-String key causes a
     * ClassCastException, so every getCode() result must be a non-null String. A code with no row
     * here is looked up in the parent bundle chain, and getString throws MissingResourceException
     * if no bundle in that chain has it.
     */
    static final Object[][] contents = {
        {errorResources_pt.ERR_0.getCode(), "Objeto sem suporte"},
        {errorResources_pt.ERR_1.getCode(), "Ação sem suporte para ABTObjectSet"},
        {errorResources_pt.ERR_2.getCode(), "Ação sem suporte para ABTObject"},
        {errorResources_pt.ERR_3.getCode(), "o objeto não está na lista de instâncias"},
        {errorResources_pt.ERR_4.getCode(), "Functioncall inválido"},
        {errorResources_pt.ERR_5.getCode(), "Objeto inacessível"},
        {errorResources_pt.ERR_6.getCode(), "Propriedade inválida"},
        {errorResources_pt.ERR_7.getCode(), "Propriedade desconhecida"},
        {errorResources_pt.ERR_8.getCode(), "Valor inválido para a propriedade"},
        {errorResources_pt.ERR_9.getCode(), "falha ao definir os valores"},
        {errorResources_pt.ERR_10.getCode(), "Registro bloqueado"},
        {errorResources_pt.ERR_11.getCode(), "Índice não encontrado"},
        {errorResources_pt.ERR_12.getCode(), "Elemento inválido"},
        {errorResources_pt.ERR_13.getCode(), "Objeto não localizado"},
        {errorResources_pt.ERR_14.getCode(), "Índice fora dos limites"},
        {errorResources_pt.ERR_15.getCode(), "Valor inválido transmitido"},
        {errorResources_pt.ERR_16.getCode(), "Falha na análise"},
        {errorResources_pt.ERR_17.getCode(), "Nenhum elemento"},
        {errorResources_pt.ERR_18.getCode(), "argumento inválido"},
        {errorResources_pt.ERR_19.getCode(), "retorno nulo inesperado"},
        {errorResources_pt.ERR_20.getCode(), "tipo de objeto inesperado"},
        {errorResources_pt.ERR_21.getCode(), "classe não encontrada"},
        {errorResources_pt.ERR_22.getCode(), "o objeto não está na lista de instâncias"},
        {errorResources_pt.ERR_23.getCode(), "Chave não encontrada"},
        {errorResources_pt.ERR_24.getCode(), "A propriedade já existe"},
        {errorResources_pt.ERR_25.getCode(), "Propriedades existentes"},
        {errorResources_pt.ERR_26.getCode(), "parameterIndex_ out fora dos limites"},
        {errorResources_pt.ERR_27.getCode(), "Tipo de propriedade inválido"},
        {errorResources_pt.ERR_28.getCode(), "Tipo de referência inválido"},
        {errorResources_pt.ERR_29.getCode(), "Regra de propriedade inválida"},
        {errorResources_pt.ERR_30.getCode(), "Não é possível instanciar linha"},
        {errorResources_pt.ERR_31.getCode(), "Não é possível instanciar objeto"},
        {errorResources_pt.ERR_32.getCode(), "Índice inválido ou nome da propriedade"},
        {errorResources_pt.ERR_33.getCode(), "Propriedade não localizada"},
        {errorResources_pt.ERR_34.getCode(), "Tipo inválido"},
        {errorResources_pt.ERR_35.getCode(), "Substituição detectada"},
        {errorResources_pt.ERR_36.getCode(), "Definição não permitida"},
        {errorResources_pt.ERR_37.getCode(), "o objeto não está na lista de instâncias"},
        {errorResources_pt.ERR_38.getCode(), "o campo inicial não é uma referência a um objeto"},
        {errorResources_pt.ERR_39.getCode(), "Erro ao criar novo segmento"},
        {errorResources_pt.ERR_40.getCode(), "Número excessivo de transações pendentes"},
        {errorResources_pt.ERR_41.getCode(), "A propriedade não é visível"},
        {errorResources_pt.ERR_42.getCode(), "A propriedade não pode ser atualizada"},
        {errorResources_pt.ERR_43.getCode(), "Valor de propriedade inválido nulo"},
        {errorResources_pt.ERR_44.getCode(), "Não há transações pendentes"},
        {errorResources_pt.ERR_45.getCode(), "Não é possível converter o tipo de dados"},
        {errorResources_pt.ERR_46.getCode(), "Não é possível carregar a propriedade"},
        {errorResources_pt.ERR_47.getCode(), "Não é possível carregar a regra"},
        {errorResources_pt.ERR_48.getCode(), "O objeto já existe em Objectset"},
        {errorResources_pt.ERR_49.getCode(), "Exceção inesperada"},
        {errorResources_pt.ERR_DUPLICATE.getCode(), "Duplicação detectada"},
        {errorResources_pt.ERR_UNIQUEID_NULL.getCode(), "Foi detectada uma ID exclusiva que não é nula"},
        {errorResources_pt.ERR_METHOD_NOT_SUPPORTED.getCode(), "Não há suporte para o método"},
        {errorResources_pt.ERR_ERROR_LOADING_PROPERTIES.getCode(), "Erro ao carregar as propriedades da regra"},
        {errorResources_pt.ERR_ERROR_SAVING_RULE.getCode(), "Erro ao salvar as propriedades da regra"},
        {errorResources_pt.ERR_MISSING_PARENT.getCode(), "Objeto pai ausente"},
        {errorResources_pt.ERR_INVALID_ENUM.getCode(), "Valor inválido - não está na lista enumerada"},
        {errorResources_pt.ERR_INVALID_MINMAX.getCode(), "O valor especificado está fora dos limites do mínima e do máximo especificado."},
        {errorResources_pt.ERR_MISSING_KMAXLEN.getCode(), "Não é possível criar um objeto exclusivo em um conjunto de objetos: PROP_KMAXLEN ausente."},
        {errorResources_pt.DEFAULT_USERNAME.getCode(), "Desconhecido"}
    };

    /**
     * Hands back the static contents array directly. ListResourceBundle calls this once, inside
     * its synchronized loading step, when the lookup map is first needed.
     */
    @Override
    public Object[][] getContents() {
	// No copy is made, so a caller holding this array could alter rows, but a bundle that has
	// already built its map keeps the values it read.
	return contents;
    }

}
